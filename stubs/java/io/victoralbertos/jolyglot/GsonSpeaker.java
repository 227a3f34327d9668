// Stand-in for Jolyglot's GsonSpeaker (io.victoralbertos.jolyglot): JolyglotGenerics on Gson.
package io.victoralbertos.jolyglot;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

public class GsonSpeaker implements JolyglotGenerics {
    /**
     * Always a default Gson, where the library's GsonSpeaker can also take a configured one.
     */
    private final Gson gson = new Gson();

    @Override
    public String toJson(Object src) {
        return gson.toJson(src);
    }

    @Override
    public <T> T fromJson(File file, Type typeOfT) throws RuntimeException {
        try (Reader reader = new FileReader(file)) {
            return gson.fromJson(reader, typeOfT);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
