// Stand-in for RxCache (io.rx_cache.internal, RxJava 1): using(providers) answers each provider method with its
// Observable loader, writing each loaded value as JSON to the persistence directory and answering with the
// last written value when the loader fails. (The app's CacheProviders interface declares no methods yet.)
package io.rx_cache.internal;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import io.victoralbertos.jolyglot.JolyglotGenerics;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Unlike RxCache, which answers from a stored record while it is valid and calls the loader only
 * otherwise, provide always subscribes the loader and rewrites the record from each value. It
 * keeps no memory layer, reads no LifeCache annotations, and uses DynamicKey or EvictProvider
 * arguments only as parts of the record name.
 */
public final class RxCache {
    private final File directory;
    private final JolyglotGenerics jolyglot;

    private RxCache(File directory, JolyglotGenerics jolyglot) {
        this.directory = directory;
        this.jolyglot = jolyglot;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(final Class<T> classProviders) {
        return (T) Proxy.newProxyInstance(classProviders.getClassLoader(), new Class<?>[]{classProviders},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                        return provide(method, args);
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> provide(Method method, Object[] args) {
        StringBuilder key = new StringBuilder(method.getName());
        Observable<Object> loader = null;
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof Observable) loader = (Observable<Object>) arg;
            else key.append('_').append(arg);
        }
        if (loader == null) throw new IllegalArgumentException(method.getName() + " needs an Observable loader");
        final File record = new File(directory, key.toString().replaceAll("[^\\w.-]", "_"));
        Type returned = method.getGenericReturnType();
        final Type data = returned instanceof ParameterizedType
                ? ((ParameterizedType) returned).getActualTypeArguments()[0] : Object.class;
        return loader.doOnNext(new Action1<Object>() {
            @Override
            public void call(Object value) {
                try (Writer out = new FileWriter(record)) {
                    out.write(jolyglot.toJson(value));
                } catch (IOException ignored) {
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
            @Override
            public Observable<Object> call(Throwable error) {
                return record.exists() ? Observable.just(jolyglot.fromJson(record, data)) : Observable.error(error);
            }
        });
    }

    public static final class Builder {
        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            if (!cacheDirectory.exists() && !cacheDirectory.mkdirs())
                throw new IllegalArgumentException("cache directory can't be created: " + cacheDirectory);
            return new RxCache(cacheDirectory, jolyglot);
        }
    }
}
