package h.h.a.c.logging;

/**
 * Receives each open log record (see {@link LogRecord#accept(LogVisitor)}).
 */
public interface LogVisitor {
  void accept(LogRecord record);
}
