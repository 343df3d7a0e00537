package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

public final class DocLongMapperAlt implements LongPredicate {
    public DocLongMapperAlt() {
    }

    @Override
    public final Object apply(Object input) {
        // Differs from DocLongMapper only in calling isFalseItem instead of isFalseLong.
        Long id = (Long) input;
        return DocFragment2.isFalseItem(id);
    }

    public DocLongMapperAlt(int i) {
    }
}
