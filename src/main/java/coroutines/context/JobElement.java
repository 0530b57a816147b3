/*
 * Context element for a job; CombineFold finds it through JobKey and moves it to the outermost
 * position.
 */
package coroutines.context;

import app.coroutine.CoroutineFrame;

public interface JobElement extends CoroutineContext.Element {
    /**
     * Set once when the interface initializes; initDefaultState returns 0.
     */
    public static final int defaultState = initDefaultState();

    public static final class JobKey implements Key<JobElement> {
        /**
         * One shared key, so lookups by this key match by equality.
         */
        public static final JobKey instance = new JobKey();
    }

    static int initDefaultState() {
        return 0;
    }

    void resumeWith(Resumable<?> cancelFrame);

    kotlinx.coroutines.internal.c_2 registerHandle(CoroutineFrame coroutineFrame);
}
