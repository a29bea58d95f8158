/*
 * Wraps the list of topics that one request returned; the list must not be null.
 */
package topics;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/** Result of Topics API */
public final class Topics {

    public final List<Topic> topics;

    public Topics(List<Topic> topics) {
        Intrinsics.checkNotNullParameter(topics, "topics");
        this.topics = topics;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Topics)) return false;
        // Equality ignores order and repeats: the sizes must match and both lists must hold the
        // same distinct topics, so [a, a, b] equals [a, b, b].
        return topics.size() == ((Topics) o).topics.size()
                && new HashSet<>(topics).equals(new HashSet<>(((Topics) o).topics));
    }

    @Override
    public int hashCode() {
        return Objects.hash(topics);
    }

    @Override
    public String toString() {
        return "Topics=" + topics;
    }
}
