package app.keys;

/**
 * Transforms a resource.
 *
 * @param <T> The type of data the resource contains.
 */
public interface Transformation<T> extends CacheKey {

    /**
     * Transforms the given resource and returns the resulting resource.
     *
     * @param request  The context of the request.
     * @param resource The resource to transform.
     * @param outWidth  The width of the transformed resource.
     * @param outHeight The height of the transformed resource.
     */
    com.bumptech.glide.load.engine.Resource transform(android.content.Context request, com.bumptech.glide.load.engine.Resource resource, int outWidth, int outHeight);
}
