package model;

/**
 * One feed or notification entry, as parsed from a section's JSON.
 */
public class FeedItem {
    public String id;
    public String title;
    public String summary;
    public String content;
    public String link;
    public String shareText;
    public String imageUrl;
    public String pubDate;
}
