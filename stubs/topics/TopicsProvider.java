// Stand-in for the ads-adservices library's TopicsManager base type, held by app.topics.TopicsClient; not
// the real library: no member of it is used.
package topics;

public abstract class TopicsProvider {
}
