package app.outcome;

import kotlin.jvm.internal.Intrinsics;

public class OutcomeChannelHolder {
    public final String name;
    public final v6.b_2 channel;

    public OutcomeChannelHolder(String name, v6.b_2 channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.name = name;
        this.channel = channel;
    }
}
