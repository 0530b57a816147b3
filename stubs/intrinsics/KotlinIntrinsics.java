// Stand-in for kotlin.jvm.internal.Intrinsics (second renamed name): inherits runtime.KotlinIntrinsics, which delegates to kotlin-stdlib.
package intrinsics;

public class KotlinIntrinsics extends runtime.KotlinIntrinsics {
}
