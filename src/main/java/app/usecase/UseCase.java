package app.usecase;

/**
 * Type parameters: T is the result type and Params is the input type.
 */
public abstract class UseCase<T, Params> {
}
