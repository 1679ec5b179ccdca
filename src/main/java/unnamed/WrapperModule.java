package unnamed;

/** The module that WrappedProvider belongs to. */
public final class WrapperModule {
}
