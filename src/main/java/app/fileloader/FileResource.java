package app.fileloader;

import common.Checks;

import java.io.File;

import engine.Resource;

/**
 * Resource holding a File reference; it owns no memory or handles, so recycling does nothing.
 */
public final class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        // A null file is rejected at construction, so get() never returns null.
        Checks.checkNotNull(file);
        this.file = file;
    }

    @Override
    public final void recycle() { }

    @Override
    public final Class<File> getResourceClass() {
        // Reports the runtime class of the stored file, which may be a File subclass.
        return (Class<File>) this.file.getClass();
    }

    @Override
    public final Object get() {
        return this.file;
    }

    @Override
    public final int getSize() {
        // Every file counts as one unit of size regardless of its length on disk.
        return 1;
    }
}
