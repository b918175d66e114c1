/*
 * Implements b with an a(int) that has no effect, shared through one static instance.
 */
package app.callbacks;

import l.a.a.i.b;

public final class NoOpIntLogger implements b {

    public static final NoOpIntLogger instance = new NoOpIntLogger();

    @Override
    public final void a(int level){
        String.valueOf(level);
    }
}
