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
    v2.w transform(com.bumptech.glide.g_2 request, v2.w resource, int outWidth, int outHeight);
}
