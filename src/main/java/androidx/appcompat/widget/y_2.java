package androidx.appcompat.widget;

public class y_2 {
}
