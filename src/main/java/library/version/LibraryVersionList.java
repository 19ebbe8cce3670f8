/*
 * Builds a space-separated "name/version" description from two sources: a fixed set joined once at
 * construction, and a mutable set held in a TypedHolder that is read on every describe call. The
 * holder's target must be a HashSet, as the TypedHolder(int) constructor builds for any index but
 * 21 and 26. The dynamic set is copied while holding the set's monitor, so registrations made
 * after the copy don't change the returned string.
 */
package library.version;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
  public final String description;

  /**
   * Holds the set of library versions registered at runtime.
   */
  public final TypedHolder holder;

  public LibraryVersionList(@NonNull Set<LibraryVersion> staticVersions, @NonNull TypedHolder holder) {
    this.description = joinVersions(staticVersions);
    this.holder = holder;
  }

  @NonNull
  public static String joinVersions(@NonNull Set<LibraryVersion> libraryVersions) {
    // The separator goes only between entries: {a/1, b/2} gives "a/1 b/2", and an empty set gives
    // an empty string; order follows the set's iterator.
    final StringBuilder acc = new StringBuilder();
    final Iterator<LibraryVersion> it = libraryVersions.iterator();
    while (it.hasNext()) {
      final LibraryVersion libraryVersion = it.next();
      acc.append(libraryVersion.libraryName).append('/').append(libraryVersion.version);
      if (it.hasNext()) acc.append(' ');
    }
    return acc.toString();
  }

  /**
   * @return a description of the library versions.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public final String describe() {
    final String description = this.description;
    final TypedHolder holder = this.holder;
    // The registered versions are read under the set's own lock.
    final Set<LibraryVersion> dynamicVersions;
    synchronized ((HashSet<LibraryVersion>) holder.target) {
      dynamicVersions = Collections.unmodifiableSet(new HashSet<>((HashSet<LibraryVersion>) holder.target));
    }
    // With nothing registered, the static text is returned as is, so no trailing space is added.
    if (dynamicVersions.isEmpty()) {
      return description;
    }
    final StringBuilder builder = new StringBuilder().append(description).append(' ');
    final Set<LibraryVersion> registeredVersions;
    synchronized ((HashSet<LibraryVersion>) holder.target) {
      registeredVersions = dynamicVersions;
    }
    return builder.append(joinVersions(registeredVersions)).toString();
  }
}
