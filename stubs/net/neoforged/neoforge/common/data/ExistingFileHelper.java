// Stand-in for NeoForge's ExistingFileHelper: datagen's view of existing resources; nothing is checked here.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
