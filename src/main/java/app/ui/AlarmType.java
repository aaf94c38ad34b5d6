package app.ui;

public enum AlarmType {
    General("1"),
    Habit("2"),
    Sunrise("3"),
    Memory("4");


    public final String code;

    AlarmType(String code) {
        this.code = code;
    }

    /**
     * Compares against the code, not the name, so a null argument gives false.
     */
    public boolean matchesCode(String code) {
        return this.code.equals(code);
    }

    @Override
    public String toString() {
        return code;//calling toString enum will act same as calling code
    }

}
