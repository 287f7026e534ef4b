/*
 * Declares storage for outcomes and their channel records. It covers saving, updating, deleting
 * and listing channels, saving outcomes, sending an outcome with a callback, fetching outcomes for
 * a key and a list, and reading or replacing a set of tags.
 */
package app.outcome;

import java.util.List;
import java.util.Set;

public interface OutcomeRepository {
    void saveOutcome(String str, String str2);

    void saveChannel(OutcomeRecord record);

    void updateChannel(OutcomeRecord record);

    void sendOutcome(String str, int i, OutcomeRecord record, OutcomeCallback callback);

    void deleteChannel(OutcomeRecord record);

    List<Outcome> getOutcomes(String str, List<Outcome> list);

    List<OutcomeRecord> getChannels();

    Set<String> getTags();

    void setTags(Set<String> set);
}
