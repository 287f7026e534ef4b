/*
 * Pairs an optional name with a required OutcomeChannel. The constructor throws if channel is
 * null, while name may be null.
 */
package app.outcome;

import kotlin.jvm.internal.Intrinsics;

public class OutcomeChannelHolder {
    public final String name;
    public final OutcomeChannel channel;

    public OutcomeChannelHolder(String name, OutcomeChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.name = name;
        this.channel = channel;
    }
}
