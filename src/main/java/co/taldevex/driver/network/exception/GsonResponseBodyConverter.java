/*
 * Reads the whole response body as a string and parses it once into the shared Response envelope
 * to check its code. Only when the code passes is the same text deserialized with the target
 * TypeAdapter. A failing or missing code becomes an APIException, the type ErrorSubscriber turns
 * into an EventBus message.
 */
package co.taldevex.driver.network.exception;

import co.taldevex.driver.network.exception.model.APIException;
import co.taldevex.driver.network.exception.model.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public T readBody(ResponseBody body) throws IOException {
        // string() consumes the stream, so the text is kept and re-read from memory below.
        String value = body.string();
        Response response = gson.fromJson(value, Response.class);
        // An empty body parses to null and counts as a missing code.
        if (response == null || response.isCodeInvalid()) {
            body.close();
            // A present but invalid code is passed on with the server's message. A null envelope
            // or null code gets the fixed code and text below.
            if (response != null && response.getCode() != null) {
                throw new APIException(response.getCode(), response.getMessage());
            } else {
                throw new APIException("0x000000", "数据格式异常");
            }
        } else {
            MediaType mediaType = body.contentType();
            // Re-encodes the string with the body's declared charset, or UTF-8 when there is none,
            // so the reader decodes the same characters string() produced.
            Charset charset = mediaType != null ? mediaType.charset(Util.UTF_8) : Util.UTF_8;
            ByteArrayInputStream array = new ByteArrayInputStream(value.getBytes(charset));
            InputStreamReader reader = new InputStreamReader(array, charset);
            JsonReader jsonReader = gson.newJsonReader(reader);

            try {
                return adapter.read(jsonReader);
            } finally {
                body.close();
            }
        }
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return this.readBody(value);
    }
}
