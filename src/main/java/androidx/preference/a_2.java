package androidx.preference;

/**
 * An app static that R8 placed in this package: the local-media screen's mode, written as 0
 * before MainActivity.refresh and as 1 before MainActivity.reload.
 */
public final class a_2 {
    public static int v;
}
