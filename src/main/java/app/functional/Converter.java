package app.functional;

public interface Converter<I, O> {}
