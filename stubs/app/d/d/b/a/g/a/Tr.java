/*
 * Keeps the builder as given.
 */
package d.d.b.a.g.a;

/**
 * Stand-in for an ad service's ad request, made from a builder.
 */
public class Tr {
    public final Ur builder;

    public Tr(Ur builder) {
        this.builder = builder;
    }
}
