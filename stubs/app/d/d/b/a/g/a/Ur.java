package d.d.b.a.g.a;

/**
 * Stand-in for an ad service's request builder. It carries nothing.
 */
public class Ur {
}
