package com.selredex.ui.base.error_handler;

/**
 * Default class for handling exceptions. It implements simple chain of responsibility pattern.
 * Should be extended and override {@link ErrorHandler#handleException(Throwable)} if necessary.
 */

public abstract class ErrorHandler<T> {
    /**
     * Raw type, so a successor may handle a different result type than this handler.
     */
    protected ErrorHandler successor;
    protected Consumer<T> performAction;

    /**
     * Default error handler, which handle error and perform action in form T.
     *
     * @param performAction action, which triggerred at the end of handling errors in one or various handlers.
     */
    public ErrorHandler(Consumer<T> performAction) {
        this.performAction = performAction;
    }

    /**
     * Set successor error handler.
     *
     * @param successor error handler, which will be triggered if current consumer can't handle exception
     */
    public void setSuccessor(ErrorHandler successor) {
        // Replaces any earlier successor; only one next handler is kept.
        this.successor = successor;
    }

    /**
     * Main method to handle errors.
     * Should be overrided and resolve transmitted throwable and if:
     * 1) can't resolve -> delegate to {@link ErrorHandler#successor}.
     * 2) resolved -> perform action using {@link ErrorHandler#performAction}
     */
    public abstract void handleException(Throwable e);
}
