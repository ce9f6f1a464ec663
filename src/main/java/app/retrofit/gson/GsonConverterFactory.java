package app.retrofit.gson;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    public static GsonConverterFactory createDefault() {
        // Uses a Gson with default settings.
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        // Null is rejected here, so converters never hold a null Gson.
        if (gson != null) {
            return new GsonConverterFactory(gson);
        }
        throw new NullPointerException("gson == null");
    }

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up once, when the converter is built, not on each request.
        return new GsonRequestBodyConverter(this.gson, this.gson.getAdapter(com.google.gson.reflect.TypeToken.get(type)));
    }

    @Override
    public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is resolved once per response type, when Retrofit asks for the converter.
        return new GsonResponseBodyConverter(this.gson, this.gson.getAdapter(com.google.gson.reflect.TypeToken.get(type)));
    }
}
