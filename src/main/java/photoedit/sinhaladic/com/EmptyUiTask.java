/*
 * Runnable with an empty body; running it has no effect.
 */
package photoedit.sinhaladic.com;

final class EmptyUiTask implements Runnable {

    @Override
    public final void run() {
    }
}
