/*
 * Retrofit calls convert for each value this converter was built for, and convert hands the value
 * to toRequestBody. That method streams the adapter's JSON through a UTF-8 writer into an
 * in-memory okio Buffer, then wraps the buffered bytes with the JSON media type.
 */
package co.taldevex.driver.network.exception;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

// Serializes a value to a JSON request body.
public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {


    /**
     * The charset named in the media type is the same one CHARSET gives the writer, so the
     * declared and actual encodings agree.
     */
    private final static MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final static Charset CHARSET = Charset.forName("UTF-8");

    /**
     * Used only to create the JsonWriter, so the writer follows this Gson instance's settings.
     */
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        return toRequestBody(value);
    }


    public RequestBody toRequestBody(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), CHARSET);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter into the buffer; reading the bytes before this
        // could miss characters still held by the writer.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
