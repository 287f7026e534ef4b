package app.outcome;

import com.onesignal.h3_2;

import java.util.List;
import java.util.Set;

public interface OutcomeRepository {
    void saveOutcome(String str, String str2);

    void saveChannel(OutcomeRecord record);

    void updateChannel(OutcomeRecord record);

    void sendOutcome(String str, int i, OutcomeRecord record, h3_2 callback);

    void deleteChannel(OutcomeRecord record);

    List<v6.a_2> getOutcomes(String str, List<v6.a_2> list);

    List<OutcomeRecord> getChannels();

    Set<String> getTags();

    void setTags(Set<String> set);
}
