/*
 * Reports failures by printing their stack traces to standard error or a given writer, and
 * attaches an inner failure as suppressed on the outer one.
 */
package ads.runtime;

import java.io.PrintWriter;

public final class StackTraceFailureHandler extends FailureHandler {
  @Override
  public final void report(Throwable throwable) {
    throwable.printStackTrace();
  }

  @Override
  public final void report(Throwable throwable, PrintWriter printWriter) {
    throwable.printStackTrace(printWriter);
  }

  @Override
  public final void suppress(Throwable outerHandler, Throwable innerHandler) {
    outerHandler.addSuppressed(innerHandler);
  }
}
