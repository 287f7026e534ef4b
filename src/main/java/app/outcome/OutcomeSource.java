/*
 * Holds a direct and an indirect OutcomeSourceBody, both mutable and either possibly null, and
 * renders them as text.
 */
package app.outcome;

public final class OutcomeSource {
    public OutcomeSourceBody directBody;
    public OutcomeSourceBody indirectBody;

    public OutcomeSource(OutcomeSourceBody direct, OutcomeSourceBody indirect) {
        this.directBody = direct;
        this.indirectBody = indirect;
    }

    @Override
    public String toString() {
        // With neither body set this yields "OSOutcomeSource{directBody=null, indirectBody=null}",
        // since StringBuilder.append writes null as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("OSOutcomeSource{directBody=");
        sb.append(this.directBody);
        sb.append(", indirectBody=");
        sb.append(this.indirectBody);
        sb.append('}');
        return sb.toString();
    }
}
