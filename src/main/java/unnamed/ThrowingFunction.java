package unnamed;

/**
 * A function from an input to a result, parameterized with an exception type.
 *
 * @param <TInput>   The function’s argument.
 * @param <TResult>  The function’s result.
 * @param <TException>  The exception type associated with the function.
 */
public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
  TResult apply(TInput t);
}
