package app.stream;

import java.io.IOException;

/**
 * Data that can be read again from its start; cleanup releases what it holds.
 */
public interface Rewinder<T> {

    T rewind() throws IOException;

    void cleanup();

    interface RewinderFactory<T> {

        Rewinder<T> build(T data);

        Class<T> getDataClass();
    }
}
