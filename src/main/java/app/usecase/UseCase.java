package app.usecase;

import io.reactivex.Flowable;

/**
 * Type parameters: T is the result type and Params is the input type.
 */
public abstract class UseCase<T, Params> {

    /**
     * The request this use case makes for the given input; a use case that makes none emits nothing.
     */
    public Flowable<T> buildUseCaseSingle(Params params) {
        return Flowable.empty();
    }

    public Flowable<T> execute(Params params) {
        return buildUseCaseSingle(params);
    }

    /** For a use case that takes no input. */
    public Flowable<T> execute() {
        return execute(null);
    }
}
