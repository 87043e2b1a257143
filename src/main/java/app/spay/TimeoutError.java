/*
 * Stateless timeout event. Every instance equals every other, so hashCode returns one constant,
 * and toString gives a fixed description.
 */
package app.spay;

public final class TimeoutError extends EventBase {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TimeoutError) && true;
    }

    @Override
    public final int hashCode() {
        return 1337660109;
    }

    @Override
    public final String toString() {
        return "TimeoutException(description=Время ожидания ответа от сервера истекло)";
    }
}
