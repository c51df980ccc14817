// Stand-in for FML's FMLLoadCompleteEvent: the last lifecycle event, posted on the mod bus.
package net.neoforged.fml.event.lifecycle;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
}
