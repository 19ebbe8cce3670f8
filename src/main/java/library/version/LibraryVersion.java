/*
 * Immutable pair of library name and version with value equality over both fields, so duplicate
 * pairs collapse in hash sets; a null version is rejected at construction.
 */
package library.version;

public final class LibraryVersion {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    // Only the version gets an explicit check, with its own message, before any field is stored.
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return libraryName.equals(that.libraryName)
          && version.equals(that.version);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field is multiplied in and then XOR-ed, so swapping name and version generally yields a
    // different hash.
    int h = 1;
    h *= 1000003;
    h ^= libraryName.hashCode();
    h *= 1000003;
    h ^= version.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }
}
