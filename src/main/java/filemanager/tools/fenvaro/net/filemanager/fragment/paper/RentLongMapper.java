package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

public final class RentLongMapper implements LongPredicate {
    public RentLongMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Expects a boxed Long; a null passes the cast to isIdChecked.
        Long id = (Long) input;
        return RentFragment2.isIdChecked(id);
    }

    public RentLongMapper(int i) {
    }
}
