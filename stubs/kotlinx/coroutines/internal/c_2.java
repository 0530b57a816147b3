// Stand-in for an R8-renamed kotlinx.coroutines internal class (identity unknown): only used as the return type of JobElement.registerHandle.
package kotlinx.coroutines.internal;

public class c_2 {
}
