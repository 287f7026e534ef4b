package app.outcome;

import androidx.appcompat.widget.y_2;

public final class OutcomeSource {
    public y_2 directBody;
    public y_2 indirectBody;

    public OutcomeSource(y_2 direct, y_2 indirect) {
        this.directBody = direct;
        this.indirectBody = indirect;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OSOutcomeSource{directBody=");
        sb.append(this.directBody);
        sb.append(", indirectBody=");
        sb.append(this.indirectBody);
        sb.append('}');
        return sb.toString();
    }
}
