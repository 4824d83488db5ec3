// Stand-in for Active Objects' ModelVersion: a whole-number data model version.
package com.atlassian.activeobjects.external;

public final class ModelVersion {
    private final int version;

    private ModelVersion(int version) {
        this.version = version;
    }

    public static ModelVersion valueOf(String version) {
        return new ModelVersion(Integer.parseInt(version));
    }

    public boolean isNewerThan(ModelVersion other) {
        return version > other.version;
    }
}
