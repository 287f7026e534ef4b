package k6;

public interface b_2<T> {
    T get();
}
