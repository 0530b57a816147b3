package lanvomex.common.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * An ImageView that shows its image fit-centred at zoom 1 and lets the user pinch-zoom (up to 5x) and
 * drag the zoomed image. The image never leaves the view: a side smaller than the view stays centred.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 5f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float zoom = 1f;
    private float transX;
    private float transY;
    private int lastImageWidth = -1;
    private int lastImageHeight = -1;
    private float lastX;
    private float lastY;
    private int activePointer = MotionEvent.INVALID_POINTER_ID;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAround(zoom * detector.getScaleFactor(), detector.getFocusX() - getPaddingLeft(),
                        detector.getFocusY() - getPaddingTop());
                return true;
            }
        });
        fit(true);
    }

    /** Sets the zoom (1 = the whole image fits the view) around the centre of the view. */
    public void setZoom(float scale) {
        zoomAround(scale, contentWidth() / 2f, contentHeight() / 2f);
    }

    /**
     * Maps a point in view coordinates to its place on the image, as fractions (0..1) of the image's
     * width and height. Points off the image give values outside 0..1; with no image it gives (-1, -1).
     */
    public PointF toRelativePoint(float x, float y) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return new PointF(-1f, -1f);
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] point = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(point);
        return new PointF(point[0] / drawable.getIntrinsicWidth(), point[1] / drawable.getIntrinsicHeight());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        imageChanged();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        imageChanged();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        imageChanged();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointer = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int up = event.getActionIndex();
                if (event.getPointerId(up) == activePointer) {
                    int next = up == 0 ? 1 : 0;
                    activePointer = event.getPointerId(next);
                    lastX = event.getX(next);
                    lastY = event.getY(next);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointer);
                if (index < 0) break;
                float x = event.getX(index), y = event.getY(index);
                if (!scaleDetector.isInProgress() && zoom > 1f) {
                    transX += x - lastX;
                    transY += y - lastY;
                    apply();
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointer = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(zoom > 1f || event.getPointerCount() > 1);
        return true;
    }

    // A new image of another size starts again at zoom 1; one of the same size keeps the zoom and pan.
    private void imageChanged() {
        Drawable drawable = getDrawable();
        int width = drawable == null ? -1 : drawable.getIntrinsicWidth();
        int height = drawable == null ? -1 : drawable.getIntrinsicHeight();
        boolean sameSize = width == lastImageWidth && height == lastImageHeight;
        lastImageWidth = width;
        lastImageHeight = height;
        fit(!sameSize);
    }

    private void fit(boolean reset) {
        if (scaleDetector == null) return;
        if (reset) {
            zoom = 1f;
            transX = Float.NaN;
            transY = Float.NaN;
        }
        apply();
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private float fitScale() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || contentWidth() <= 0 || contentHeight() <= 0) {
            return 1f;
        }
        return Math.min((float) contentWidth() / drawable.getIntrinsicWidth(),
                (float) contentHeight() / drawable.getIntrinsicHeight());
    }

    private void zoomAround(float newZoom, float focusX, float focusY) {
        newZoom = Math.max(1f, Math.min(MAX_ZOOM, newZoom));
        float oldScale = fitScale() * zoom, newScale = fitScale() * newZoom;
        if (Float.isNaN(transX) || Float.isNaN(transY)) apply();
        transX = focusX - (focusX - transX) * newScale / oldScale;
        transY = focusY - (focusY - transY) * newScale / oldScale;
        zoom = newZoom;
        apply();
    }

    // Builds the image matrix from zoom and pan, keeping the image over the view (NaN pan = centred).
    private void apply() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            matrix.reset();
            setImageMatrix(matrix);
            return;
        }
        float scale = fitScale() * zoom;
        float imageWidth = drawable.getIntrinsicWidth() * scale, imageHeight = drawable.getIntrinsicHeight() * scale;
        transX = clamp(transX, imageWidth, contentWidth());
        transY = clamp(transY, imageHeight, contentHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(transX, transY);
        setImageMatrix(matrix);
    }

    private static float clamp(float translation, float imageSize, float viewSize) {
        if (imageSize <= viewSize || Float.isNaN(translation)) {
            return imageSize <= viewSize ? (viewSize - imageSize) / 2f : 0f;
        }
        return Math.max(viewSize - imageSize, Math.min(0f, translation));
    }
}
