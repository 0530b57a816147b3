// Stand-in for Play services' api-manager message payload (R8 name d5.i0_2): the call, the manager generation, the client.
package d5;

public final class i0_2 {
    final r0_2 a;
    final int b;
    final c5.c_2<?> c;

    public i0_2(r0_2 call, int generation, c5.c_2<?> client) {
        a = call;
        b = generation;
        c = client;
    }
}
