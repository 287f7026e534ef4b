package v6;

public class a_2 {
}
