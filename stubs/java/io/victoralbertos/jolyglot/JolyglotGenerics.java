// Stand-in for Jolyglot's JolyglotGenerics (io.victoralbertos.jolyglot): the JSON speaker RxCache writes and
// reads its records with.
package io.victoralbertos.jolyglot;

import java.io.File;
import java.lang.reflect.Type;

public interface JolyglotGenerics {
    String toJson(Object src);

    <T> T fromJson(File file, Type typeOfT) throws RuntimeException;
}
