package l.a.a.i;

/**
 * Stand-in for the minified logger interface that NoOpIntLogger implements: one call with a level.
 */
public interface b {
    void a(int level);
}
