// Stand-in for androidx.room.RoomDatabase under its real name; the implementation is l1.t_2 (R8 name).
package room;

public abstract class RoomDatabase extends l1.t_2 {
}
