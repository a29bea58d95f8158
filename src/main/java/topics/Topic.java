/*
 * Value type for one topic, identified by its code together with the taxonomy and model versions.
 * Two topics are equal only when all three fields match. hashCode folds the same three fields, so
 * equal topics hash alike.
 */
package topics;

/** Topic object */
public final class Topic {

    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public Topic(int topicCode, long taxonomyVersion, long modelVersion) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Topic)) return false;
        return taxonomyVersion == ((Topic) o).taxonomyVersion
                && modelVersion == ((Topic) o).modelVersion
                && topicCode == ((Topic) o).topicCode;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 before adding the next field. For example, taxonomy 1, model
        // 2 and code 3 give (1*31+2)*31+3 = 1026.
        int result = Long.hashCode(taxonomyVersion);
        result = 31 * result + Long.hashCode(modelVersion);
        result = 31 * result + topicCode;
        return result;
    }

    @Override
    public String toString() {
        return "Topic { "
                + "TaxonomyVersion="
                + taxonomyVersion
                + ", ModelVersion="
                + modelVersion
                + ", TopicCode="
                + topicCode
                + " }";
    }
}
