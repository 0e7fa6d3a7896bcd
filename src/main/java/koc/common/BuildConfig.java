package koc.common;

public final class BuildConfig {
}
