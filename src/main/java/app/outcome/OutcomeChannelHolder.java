package app.outcome;

import x.d_2;

public class OutcomeChannelHolder {
    public final String name;
    public final v6.b_2 channel;

    public OutcomeChannelHolder(String name, v6.b_2 channel) {
        d_2.e(channel, "channel");
        this.name = name;
        this.channel = channel;
    }
}
