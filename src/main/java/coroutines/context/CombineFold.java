/*
 * Serves as the fold step that CoroutineContext.CombineOps.plus runs for each element of the
 * right-hand context, with the left-hand context as the starting accumulator. Each step first
 * removes any element with the same key, so the incoming element replaces it, and then builds a
 * new CombinedContext. If a JobElement is in what remains, it is lifted out and placed as the
 * first argument of the outermost CombinedContext. One shared instance is used, and both arguments
 * must be non-null.
 */
package coroutines.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CombineFold extends Lambda implements Function2 {
    public static final CombineFold instance = new CombineFold();

    public CombineFold() {
        super(2);
    }

    @Override
    public final Object invoke(Object acc, Object next) {
        CombinedContext combinedContext;
        CoroutineContext acc2 = (CoroutineContext) acc;
        CoroutineContext.Element element = (CoroutineContext.Element) next;
        Intrinsics.checkNotNullParameter(acc2, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // Removing the incoming element's key first means a key never appears twice, and the newer
        // element wins.
        CoroutineContext minusKey = acc2.minusKey(element.getKey());
        EmptyContext emptyContext = EmptyContext.instance;
        // The reference comparison works because EmptyContext has one shared instance. Example:
        // adding element X to a context that holds only an older X leaves nothing else, so X alone
        // is returned.
        if (minusKey == emptyContext) {
            return element;
        }
        JobElement jobElement = (JobElement) minusKey.get(JobElement.JobKey.instance);

        if (jobElement == null) {
            combinedContext = new CombinedContext(element, minusKey);
        } else {
            CoroutineContext minusKey2 = minusKey.minusKey(JobElement.JobKey.instance);
            // The job was the only other element, so the result pairs just the job and the new
            // element, with no empty context inside.
            if (minusKey2 == emptyContext) {
                combinedContext = new CombinedContext(jobElement, element);
            } else {
                CoroutineContext coroutineContext = new CombinedContext(element, minusKey2);
                combinedContext = new CombinedContext(jobElement, coroutineContext);
            }
        }

        return combinedContext;
    }
}
